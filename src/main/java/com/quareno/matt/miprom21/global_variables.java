/*
 * Static state shared across screens: category, row count, parameter table.
 */
package com.quareno.matt.miprom21;

class global_variables {

    public static String active_category;
    public static int index;

    public static String [][] parameter_data = new String [625][4];
}
