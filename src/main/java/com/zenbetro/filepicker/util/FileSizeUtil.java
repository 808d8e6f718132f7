/*
 * Formats a byte count for the picker rows with two decimals in the largest fitting unit:
 * 512 -> "512.00B", 2048 -> "2.00KB", 5 * 1024 * 1024 -> "5.00MB", then GB.
 */
package com.zenbetro.filepicker.util;

import java.text.DecimalFormat;

public class FileSizeUtil
{
    public static String FormetFileSize(long fileS)
    {
        DecimalFormat df = new DecimalFormat("#0.00");
        if (fileS < 1024)
        {
            return df.format((double) fileS) + "B";
        } else if (fileS < 1024 * 1024)
        {
            return df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1024 * 1024 * 1024)
        {
            return df.format((double) fileS / (1024 * 1024)) + "MB";
        } else
        {
            return df.format((double) fileS / (1024 * 1024 * 1024)) + "GB";
        }
    }
}
