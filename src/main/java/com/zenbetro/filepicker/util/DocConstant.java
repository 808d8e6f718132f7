/*
 * Holds extension lists, lowercase with a leading dot, grouped by kind. Plain arrays cover
 * document subtypes and media kinds. The TENCENT_ lists are filled from those arrays in the static
 * block, and they give the filter dialog its per-category extensions plus a combined list for
 * "all".
 */
package com.zenbetro.filepicker.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DocConstant
{
    /**
     * Despite its name, this covers only document types: the same eight entries as DOC, in another
     * order.
     */
    public static final String[] ALL = new String[]{
            ".doc",
            ".docx",
            ".ppt",
            ".pptx",
            ".pdf",
            ".xls",
            ".xlsx",
            ".txt"};
    public static final String[] Word = new String[]{
            ".doc",
            ".docx"};
    public static final String[] PPT = new String[]{
            ".ppt",
            ".pptx"};
    public static final String[] PDF = new String[]{".pdf"};
    public static final String[] Excel = new String[]{
            ".xls",
            ".xlsx"};
    public static final String[] TXT = new String[]{".txt"};

    public static final String[] PIC = new String[]{
            ".png",
            ".bmp",
            ".gif",
            ".jpg",
            ".jpeg"};

    public static final String[] AUDIO = new String[]{
            ".mp3",
            ".wma",
            ".wav",
            ".m4a",
            ".amr"
    };

    public static final String[] VIDEO = new String[]{
            ".flv",
            ".avi",
            ".mp4",
            ".wmv",
            ".asf"};

    /**
     * Same members as ALL; this one feeds the document category of the filter.
     */
    public static final String[] DOC = new String[]{
            ".doc",
            ".docx",
            ".xls",
            ".xlsx",
            ".pdf",
            ".ppt",
            ".pptx",
            ".txt"};

    public static final String[] OTHER = new String[]{
            ".mmap",
            ".xmind",
            ".ggb",
            ".rar",
            ".zip",
            ".swf"};

    /**
     * These are public, mutable ArrayLists; final fixes only the reference, so any caller that
     * adds to or removes from them changes every filter that uses them.
     */
    public static final List<String> TENCENT_ALL = new ArrayList<>();

    public static final List<String> TENCENT_PIC = new ArrayList<>();

    public static final List<String> TENCENT_AUDIO = new ArrayList<>();

    public static final List<String> TENCENT_VIDEO = new ArrayList<>();

    public static final List<String> TENCENT_DOC = new ArrayList<>();

    public static final List<String> TENCENT_OTHER = new ArrayList<>();

    /**
     * Static initializers run in source order, so the arrays exist here. Each category list must
     * be filled before TENCENT_ALL copies it, because addAll copies the current contents.
     * TENCENT_ALL ends with 5 + 5 + 5 + 8 + 6 = 29 entries, and the categories share no
     * extensions.
     */
    static
    {
        TENCENT_PIC.addAll(Arrays.asList(PIC));
        TENCENT_AUDIO.addAll(Arrays.asList(AUDIO));
        TENCENT_VIDEO.addAll(Arrays.asList(VIDEO));
        TENCENT_DOC.addAll(Arrays.asList(DOC));
        TENCENT_OTHER.addAll(Arrays.asList(OTHER));
        TENCENT_ALL.addAll(TENCENT_PIC);
        TENCENT_ALL.addAll(TENCENT_AUDIO);
        TENCENT_ALL.addAll(TENCENT_VIDEO);
        TENCENT_ALL.addAll(TENCENT_DOC);
        TENCENT_ALL.addAll(TENCENT_OTHER);
    }
}
