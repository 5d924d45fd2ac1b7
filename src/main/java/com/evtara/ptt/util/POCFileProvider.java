/*
 * Serves FileProvider queries through a copied cursor that always includes MediaStore's _data
 * column. Rows from FileProvider's own query are copied as strings into a MatrixCursor whose
 * columns are the originals plus _data when it is missing, leaving that extra cell null.
 */
package com.evtara.ptt.util;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.util.Arrays;

public class POCFileProvider extends FileProvider
{
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);

        // Copy the rows into a cursor that also exposes a _data column
        String[] columnNames = cursor.getColumnNames();
        String[] patchedColumnNames = ensureDataColumn(columnNames);

        // Sized to the source row count.
        final MatrixCursor patchedCursor = new MatrixCursor(patchedColumnNames, cursor.getCount());
        // move to pre-first so "isFirst()" will be true when next row is accessed
        cursor.moveToPosition(-1);

        while (cursor.moveToNext())
        {
            final MatrixCursor.RowBuilder rowBuilder = patchedCursor.newRow();
            for (int i = 0; i < columnNames.length; i++)
            {
                // Every value is copied through getString, so numeric columns such as _size come
                // back as their text form.
                rowBuilder.add(cursor.getString(i));
            }
        }
        return patchedCursor;
    }

    /**
     * Returns the array unchanged when _data is present; otherwise it returns a copy one longer,
     * e.g. [_display_name, _size] becomes [_display_name, _size, _data].
     */
    private String[] ensureDataColumn(String[] columnNames)
    {
        boolean hasDataColumn = false;
        for (String column : columnNames)
        {
            if (MediaStore.Files.FileColumns.DATA.equals(column))
            {
                hasDataColumn = true;
                break;
            }
        }

        if (!hasDataColumn)
        {
            final String[] patchedColNames = Arrays.copyOf(columnNames, columnNames.length + 1);
            patchedColNames[columnNames.length] = MediaStore.Files.FileColumns.DATA;
            return patchedColNames;
        }

        return columnNames;
    }
}
