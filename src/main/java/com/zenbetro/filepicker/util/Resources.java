/*
 * Maps a bare file extension to an icon resource and tests whether an extension is a picture.
 * Matching ignores case, but the extension must carry no leading dot, unlike the DocConstant
 * lists. Any unknown, dotted, null or empty value falls back to the default icon.
 */
package com.zenbetro.filepicker.util;

import android.text.TextUtils;

import com.zenbetro.filepicker.R;

public class Resources
{
    /**
     * Example: "PDF" is lowercased to "pdf" and returns the PDF icon; ".pdf" matches nothing and
     * returns the default icon.
     */
    public static int getResourceIcon(String fileType)
    {
        if (!TextUtils.isEmpty(fileType))
        {
            fileType = fileType.toLowerCase();

            if (fileType.equals("doc") || fileType.equals("docx"))
            {
                return R.mipmap.filepicker_icon_doc;
            } else if (fileType.equals("ppt") || fileType.equals("pptx"))
            {
                return R.mipmap.filepicker_icon_ppt;
            } else if (fileType.equals("xls") || fileType.equals("xlsx"))
            {
                return R.mipmap.filepicker_icon_excel;
            } else if (fileType.equals("mp3") || fileType.equals("ogg") || fileType.equals("wma") || fileType.equals("m4a") || fileType.equals("amr") || fileType.equals("wav"))
            {
                return R.mipmap.filepicker_icon_audio;
            } else if (fileType.equals("mp4") || fileType.equals("avi") || fileType.equals("wmv") || fileType.equals("flv") || fileType.equals("asf"))
            {
                return R.mipmap.filepicker_icon_video;
            } else if (fileType.equals("pdf"))
            {
                return R.mipmap.filepicker_icon_pdf;
            } else if (fileType.equals("txt"))
            {
                return R.mipmap.filepicker_icon_txt;
            } else if (fileType.equals("zip"))
            {
                return R.mipmap.filepicker_icon_zip;
            } else if (fileType.equals("png") || fileType.equals("bmp") || fileType.equals("gif") || fileType.equals("jpg") || fileType.equals("jpeg"))
            {
                return R.mipmap.filepicker_icon_pic;
            } else if (fileType.equals("swf"))
            {
                return R.mipmap.filepicker_icon_flash;
            } else if (fileType.equals("exe"))
            {
                return R.mipmap.filepicker_icon_exe;
            } else if (fileType.equals("iwb"))
            {
                return R.mipmap.filepicker_icon_muti_board;
            } else if (fileType.equals("package"))
            {
                return R.mipmap.filepicker_icon_muti_res;
            } else if (fileType.equals("webques"))
            {
                return R.mipmap.filepicker_icon_question;
            } else
            {
                return R.mipmap.filepicker_icon_default;
            }
        } else
        {
            return R.mipmap.filepicker_icon_default;
        }
    }

    /**
     * Uses the same five extensions as the picture-icon branch and DocConstant.PIC, without the
     * dot; null or empty returns false.
     */
    public static boolean isPicture(String fileType)
    {
        if (!TextUtils.isEmpty(fileType))
        {
            fileType = fileType.toLowerCase();
            if (fileType.equals("png") || fileType.equals("bmp") || fileType.equals("gif") || fileType.equals("jpg") || fileType.equals("jpeg"))
            {
                return true;
            }
        }
        return false;
    }


}
