/*
 * ORMLite mapping for rows of the "area" table. Each instance holds the integer primary key in
 * column id, which may not be null, an integer in column pid and a string in column area; the
 * three column names come from the constants below.
 */
package com.ixmelio.everydaytaichi.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 地址数据bean
 */

@DatabaseTable(tableName = "area")
public class AddressBean {

    @DatabaseField(columnName = ADDRESS_ID, id = true, canBeNull = false)
    private int addressId;
    @DatabaseField(columnName = ADDRESS_PID)
    private int addressPid;
    @DatabaseField(columnName = ADDRESS_AREA)
    private String addressArea;

    /**
     * The same constants feed the annotations above, so renaming a column here changes the mapping
     * and any query that builds on these names.
     */
    public static final String ADDRESS_ID = "id";
    public static final String ADDRESS_PID = "pid";
    public static final String ADDRESS_AREA = "area";

    /**
     * ORMLite creates each row object through this no-argument constructor and then fills the
     * annotated fields.
     */
    public AddressBean() {
        super();
    }

    /**
     * The argument order is id, area, pid, which is not the field order; passing the two ints the
     * other way round still compiles.
     */
    public AddressBean(int addressId, String addressArea, int addressPid) {
        this.addressId = addressId;
        this.addressArea = addressArea;
        this.addressPid =addressPid;
    }

    public String getAddressArea() {
        return addressArea;
    }

    public void setAddressArea(String addressArea) {
        this.addressArea = addressArea;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getAddressPid() {
        return addressPid;
    }

    public void setAddressPid(int addressPid) {
        this.addressPid = addressPid;
    }
}
