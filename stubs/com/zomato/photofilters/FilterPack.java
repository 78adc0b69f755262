/*
 * Stand-in for the Zomato photofilters library, which no registry here serves: a small pack of
 * colour filters (see imageprocessors.Filter) computed in plain Java.
 */
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;
import java.util.List;

public class FilterPack {

    /** The pack shown as thumbnails; the first entry leaves the image as it is. */
    public static List<Filter> getFilterPack(Context context) {
        // The names and colours are this stub's own. The library's pack has other filters and no
        // Normal entry.
        List<Filter> filters = new ArrayList<>();
        filters.add(new Filter("Normal", null));
        filters.add(getRiseFilter(context));
        filters.add(new Filter("Bright", new float[]{1, 0, 0, 40, 0, 1, 0, 40, 0, 0, 1, 40}));
        filters.add(new Filter("Contrast", new float[]{1.4f, 0, 0, -51, 0, 1.4f, 0, -51, 0, 0, 1.4f, -51}));
        filters.add(new Filter("Vivid", new float[]{1.42f, -0.35f, -0.07f, 0, -0.18f, 1.05f, -0.07f, 0, -0.18f, -0.35f, 1.53f, 0}));
        filters.add(new Filter("Mono", new float[]{0.299f, 0.587f, 0.114f, 0, 0.299f, 0.587f, 0.114f, 0, 0.299f, 0.587f, 0.114f, 0}));
        filters.add(new Filter("Sepia", new float[]{0.393f, 0.769f, 0.189f, 0, 0.349f, 0.686f, 0.168f, 0, 0.272f, 0.534f, 0.131f, 0}));
        filters.add(new Filter("Cool", new float[]{0.9f, 0, 0, 0, 0, 1, 0, 10, 0, 0, 1.1f, 30}));
        return filters;
    }

    /** Warm and slightly brighter tone. */
    public static Filter getRiseFilter(Context context) {
        return new Filter("Rise", new float[]{1.1f, 0, 0, 20, 0, 1.05f, 0, 12, 0, 0, 0.9f, 0});
    }
}
