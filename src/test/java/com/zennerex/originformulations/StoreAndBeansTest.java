/*
 * Covers the local SQLite store and the parcelable order models. It checks that an upgrade creates
 * the tables and that HTML-escaped text is stored and read back decoded. It also reads a result
 * larger than one cursor window, and copies an order holding a product and a stage through a
 * Parcel.
 */
package com.zennerex.originformulations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Parcel;

import com.zennerex.originformulations.bean.OrderStatusModel;
import com.zennerex.originformulations.bean.ProductListModel;
import com.zennerex.originformulations.bean.StageListModel;
import com.zennerex.originformulations.utils.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreAndBeansTest {

    @Test
    public void upgradeCreatesTablesAndQuotedTextRoundTrips() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // Upgrading from version 0 creates all four tables, which are then counted by name in
        // sqlite_master.
        db.upgrade(0);
        Cursor tables = db.query("SELECT name FROM sqlite_master WHERE name IN ('Category', 'Product', 'CartItems', 'FavorateList')");
        assertEquals(4, tables.getCount());

        // getDBStr turns the HTML entities into plain characters and leaves the apostrophes in a
        // form that keeps the single-quoted SQL literal valid; the read-back shows the decoded
        // text.
        db.execute("INSERT INTO Category (Id, CategoryName) VALUES (1, '" + DBHelper.getDBStr("Children's &amp; adults&#039; syrup") + "')");
        Cursor row = db.query("SELECT CategoryName FROM Category WHERE Id = 1");
        assertTrue(row.moveToFirst());
        assertEquals("Children's & adults' syrup", row.getString(0));

        // More rows than one cursor window holds: reading on needs the database open.
        db.execute("WITH RECURSIVE n(i) AS (SELECT 2 UNION ALL SELECT i + 1 FROM n WHERE i < 30000)"
                + " INSERT INTO Category (Id, CategoryName) SELECT i, 'Category ' || i || ' of the product catalogue' FROM n");
        // Ids 2 to 30000 from the recursive insert plus row 1 from above give 30000 rows in all.
        Cursor all = db.query("SELECT Id, CategoryName FROM Category");
        int read = 0;
        while (all.moveToNext()) {
            read++;
        }
        assertEquals(30000, read);
    }

    @Test
    public void orderWithProductAndStagesSurvivesParcel() {
        // One stage nested in one product nested in one order, so the parcel has to carry the list
        // inside each model.
        StageListModel stage = new StageListModel();
        stage.setStage("Packed");
        stage.setIsInStage("True");
        ProductListModel product = new ProductListModel();
        product.setProductName("Paracetamol 500");
        product.setCategory("Tablets");
        product.setPack("10x10");
        product.setRate("12.50");
        product.getStageList().add(stage);
        OrderStatusModel order = new OrderStatusModel();
        order.setOrderNo("ORD-1");
        order.setOrderDate("2026-12-01");
        order.getProductList().add(product);

        Parcel parcel = Parcel.obtain();
        order.writeToParcel(parcel, 0);
        // The position must be rewound to 0 before CREATOR reads, or the read would start at the
        // end of the written data.
        parcel.setDataPosition(0);
        OrderStatusModel copy = OrderStatusModel.CREATOR.createFromParcel(parcel);

        // Each field, including those of the nested product and stage, must come back with the
        // same string value.
        assertEquals("ORD-1", copy.getOrderNo());
        assertEquals("2026-12-01", copy.getOrderDate());
        ProductListModel copiedProduct = copy.getProductList().get(0);
        assertEquals("Paracetamol 500", copiedProduct.getProductName());
        assertEquals("Tablets", copiedProduct.getCategory());
        assertEquals("10x10", copiedProduct.getPack());
        assertEquals("12.50", copiedProduct.getRate());
        assertEquals("Packed", copiedProduct.getStageList().get(0).getStage());
        assertEquals("True", copiedProduct.getStageList().get(0).getIsInStage());
    }
}
