/*
 * Holds the five text fields of one ad entry; the constructor takes the description before the app
 * name, an order callers must keep since both are Strings.
 */
package com.brivorio;

public class AdItem {

    /**
     * Log tag.
     */
    private static final String TAG = AdItem.class.getName();

    public String description;
    public String packageName;
    public String appName;
    public String okLabel;
    public String category;


    public AdItem(String aDescription, String aAppname, String aPackagename, String aOklabel, String aCategory) {

        appName = aAppname;
        description = aDescription;
        packageName = aPackagename;
        okLabel = aOklabel;
        category = aCategory;
    }
}
