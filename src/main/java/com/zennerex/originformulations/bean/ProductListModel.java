/*
 * Describes one product line of an order as strings (category, name, prices, units, dates, order
 * number and pack), together with the stages that product has passed. It travels inside
 * OrderStatusModel's product list and is rebuilt by CREATOR through the Parcel constructor and
 * readFromParcel. Write and read must keep the same order: eight strings, then the stage list. A
 * new field must be added at the same position in both methods.
 */
package com.zennerex.originformulations.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProductListModel implements Parcelable {

    public String Category = null;
    public String ProductName = null;
    public String MRP = null;
    public String NoOfUnitsPurchased = null;
    public String POSDate = null;
    public String PurchaseOrderNO = null;
    public String Rate = null;
    public String Pack = null;
    /**
     * Starts empty, so a model built with the no-argument constructor hands adapters a list from
     * getStageList; setStageList and readFromParcel swap in another list object.
     */
    public ArrayList<StageListModel> ArryStageListItems = new ArrayList<StageListModel>();

    public ProductListModel() {
    }

    public ProductListModel(Parcel in) {
        super();
        readFromParcel(in);
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getMRP() {
        return MRP;
    }

    public void setMRP(String mrp) {
        MRP = mrp;
    }
    public String getNoOfUnitsPurchased() {
        return NoOfUnitsPurchased;
    }

    public void setNoOfUnitsPurchased(String noOfUnitsPurchased) {
        NoOfUnitsPurchased = noOfUnitsPurchased;
    }
    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getPOSDate() {
        return POSDate;
    }

    public void setPOSDate(String posDate) {
        POSDate = posDate;
    }

    public String getPurchaseOrderNO() {
        return PurchaseOrderNO;
    }

    public void setPurchaseOrderNO(String purchaseOrderNO) {
        PurchaseOrderNO = purchaseOrderNO;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    public ArrayList<StageListModel> getStageList() {
        return ArryStageListItems;
    }

    public void setStageList(ArrayList<StageListModel> stageList) {
        ArryStageListItems = stageList;
    }
    public String getPack() {
        return Pack;
    }

    public void setPack(String pack) {
        Pack = pack;
    }

    public static final Creator<ProductListModel> CREATOR = new Creator<ProductListModel>() {
        public ProductListModel createFromParcel(Parcel in) {
            return new ProductListModel(in);
        }

        public ProductListModel[] newArray(int size) {
            return new ProductListModel[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * The order here is Category, ProductName, MRP, NoOfUnitsPurchased, POSDate, PurchaseOrderNO,
     * Rate, Pack, and then the stage list. readFromParcel mirrors it one for one.
     */
    public void writeToParcel(Parcel out, int flags) {

        out.writeString(Category);
        out.writeString(ProductName);
        out.writeString(MRP);
        out.writeString(NoOfUnitsPurchased);
        out.writeString(POSDate);
        out.writeString(PurchaseOrderNO);
        out.writeString(Rate);
        out.writeString(Pack);
        out.writeList(ArryStageListItems);

    }

    /**
     * Each readString takes the next string slot. Swapping two lines would put values into the
     * wrong fields without any error, because every slot is a string.
     */
    private void readFromParcel(Parcel in) {
        Category = in.readString();
        ProductName = in.readString();
        MRP = in.readString();
        NoOfUnitsPurchased =in.readString();
        POSDate = in.readString();
        PurchaseOrderNO = in.readString();
        Rate = in.readString();
        Pack = in.readString();
        // writeList stored each StageListModel with its class name; the loader passed here
        // resolves that class and its CREATOR.
        ArryStageListItems = in.readArrayList(ProductListModel.class.getClassLoader());

    }
}
