/*
 * Holds one order's date, number and product entries, and carries them between screens as a
 * Parcelable. The platform rebuilds an instance through CREATOR, which calls the Parcel
 * constructor and then readFromParcel. writeToParcel and readFromParcel must list the fields in
 * the same order, because a Parcel is read back by position, not by name.
 */
package com.zennerex.originformulations.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderStatusModel implements Parcelable {

    public String OrderDate = null;
    public String OrderNo = null;
    /**
     * Starts as an empty list, so a model built with the no-argument constructor returns a list
     * from getProductList; setProductList and readFromParcel replace the reference rather than
     * filling this list.
     */
    public ArrayList<ProductListModel> ArrayProductList=new ArrayList<ProductListModel>();

    public OrderStatusModel() {
    }

    public OrderStatusModel(Parcel in) {
        super();
        readFromParcel(in);
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public void setOrderDate(String nOrderDate) {
        OrderDate = nOrderDate;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String nOrderNo) {
        OrderNo = nOrderNo;
    }

    public ArrayList<ProductListModel> getProductList() {
        return ArrayProductList;
    }

    public void setProductList(ArrayList<ProductListModel> productList) {
        ArrayProductList = productList;
    }

    public static final Creator<OrderStatusModel> CREATOR = new Creator<OrderStatusModel>() {
        public OrderStatusModel createFromParcel(Parcel in) {
            return new OrderStatusModel(in);
        }

        public OrderStatusModel[] newArray(int size) {
            return new OrderStatusModel[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {

        out.writeString(OrderDate);
        out.writeString(OrderNo);
        // writeList records each element's class with it, so every ProductListModel is written
        // through its own writeToParcel.
        out.writeList(ArrayProductList);

    }

    private void readFromParcel(Parcel in) {
        OrderDate = in.readString();
        OrderNo = in.readString();
        // Reads the list written by writeList; the class loader given here is used to find each
        // element's class and its CREATOR.
        ArrayProductList = in.readArrayList(OrderStatusModel.class.getClassLoader());

    }
}
