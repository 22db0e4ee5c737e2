/*
 * Maps a file name to a drawable for its type by the text after the last dot, compared without
 * case. The doc, xls, ppt and pdf families each get their own icon, and anything else, null
 * included, gets the generic one.
 */
package com.zennedor.lawyergiant.utils;

import com.zennedor.lawyergiant.R;

import java.util.Locale;

/**
 * The icon of a file by its name's extension.
 */
public class FileIcons {

    public static int smallIcon(String fileName) {
        // Locale.ROOT keeps the lowering the same whatever the device language is.
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
        // A name with no dot keeps the whole lowercased name as ext, so a bare "pdf" maps to the
        // PDF icon. "Report.DOCX" gives "docx", and "a.tar.gz" gives "gz".
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "doc":
            case "docx":
                return R.drawable.icon_file_word;
            case "xls":
            case "xlsx":
                return R.drawable.icon_file_excel;
            case "ppt":
            case "pptx":
                return R.drawable.icon_file_ppt;
            case "pdf":
                return R.drawable.icon_file_pdf;
            default:
                return R.drawable.icon_file_other;
        }
    }
}
