/*
 * Represents one stage of a product's progress as two strings, a stage label and the IsInStage
 * value, and is carried inside ProductListModel's stage list. writeToParcel writes IsInStage and
 * then Stage, and readFromParcel reads them back in that same order.
 */
package com.zennerex.originformulations.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StageListModel implements Parcelable {

    public String IsInStage = null;
    public String Stage = null;

    public StageListModel() {
    }

    public StageListModel(Parcel in) {
        super();
        readFromParcel(in);
    }

    public String getIsInStage() {
        return IsInStage;
    }

    public void setIsInStage(String nIsInStage) {
        IsInStage = nIsInStage;
    }

    public String getStage() {
        return Stage;
    }

    public void setStage(String nStage) {
        Stage = nStage;
    }

    public static final Creator<StageListModel> CREATOR = new Creator<StageListModel>() {
        public StageListModel createFromParcel(Parcel in) {
            return new StageListModel(in);
        }

        public StageListModel[] newArray(int size) {
            return new StageListModel[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {

        out.writeString(IsInStage);
        out.writeString(Stage);


    }

    /**
     * Must read in the order writeToParcel wrote; a field that was null when written comes back
     * null.
     */
    private void readFromParcel(Parcel in) {
        IsInStage = in.readString();
        Stage = in.readString();


    }
}
