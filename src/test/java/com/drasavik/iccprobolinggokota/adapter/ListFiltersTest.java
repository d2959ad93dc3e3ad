/*
 * Checks the search filters of four list adapters. A filter's background step must leave the shown
 * rows alone, and the rows may change only when the filter's result is published on the main
 * looper. Rows are parsed from JSON that leaves optional fields out, so a search must pass over a
 * row with a missing field and still match on the others.
 */
package com.drasavik.iccprobolinggokota.adapter;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Filterable;

import com.drasavik.iccprobolinggokota.PortalTest;
import com.drasavik.iccprobolinggokota.models.PostGatur;
import com.drasavik.iccprobolinggokota.models.RutePatroli;
import com.drasavik.iccprobolinggokota.models.SatuanWilayah;
import com.drasavik.iccprobolinggokota.models.Tugas;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The list searches: the shown rows change only on the main thread, where the list is told, and a
 * row without an optional field is searched like any other.
 */
public class ListFiltersTest extends PortalTest {

    private final Gson gson = new Gson();

    /**
     * Gson leaves fields missing from the JSON null, which gives rows with absent optional fields.
     */
    private <T> ArrayList<T> rows(Class<T> type, String... json) {
        ArrayList<T> rows = new ArrayList<>();
        for (String row : json) rows.add(gson.fromJson(row, type));
        return rows;
    }

    /**
     * The filtering step, which Android runs on a worker thread, leaves the shown rows alone; the
     * whole filter then shows the matches.
     */
    private void assertFiltersOnTheMainThread(RecyclerView.Adapter<?> adapter, String query, int shown) {
        int before = adapter.getItemCount();
        // Calls the protected performFiltering through reflection, as a worker thread would, and
        // the item count must not change.
        ReflectionHelpers.callInstanceMethod(((Filterable) adapter).getFilter(), "performFiltering",
                ReflectionHelpers.ClassParameter.from(CharSequence.class, query));
        assertEquals(before, adapter.getItemCount());
        ((Filterable) adapter).getFilter().filter(query);
        // Running the main looper delivers the published result, after which the count must equal
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, adapter.getItemCount());
    }

    @Test
    public void searchesSwapTheRowsOnTheMainThreadAndSkipMissingFields() {
        // unit contacts without a phone or a chief
        assertFiltersOnTheMainThread(new SatuanWilayahAdapter(context(), rows(SatuanWilayah.class,
                "{\"nama\":\"Polsek Mayangan\",\"tlp\":\"0335421\"}", "{\"nama\":\"Polsek Kanigaran\",\"pimpinan\":\"Kompol Hadi\"}")),
                "hadi", 1);
        // a patrol point without an address
        assertFiltersOnTheMainThread(new RutePatroliAdapter(context(), rows(RutePatroli.class,
                "{\"nama\":\"Taman Kota\",\"kategory\":\"Taman\"}", "{\"nama\":\"Pasar Baru\",\"alamat\":\"Jl. Panglima Sudirman\",\"kategory\":\"Pasar\"}")),
                "sudirman", 1);
        // a traffic post without an address
        assertFiltersOnTheMainThread(new PosGaturAdapter(context(), rows(PostGatur.class,
                "{\"nama\":\"Pos Alun-Alun\",\"jarak_m\":\"35 m\"}", "{\"nama\":\"Pos Pelabuhan\",\"alamat\":\"Jl. Tanjung Tembaga\",\"jarak_m\":\"900 m\"}")),
                "tanjung", 1);
        // A query that matches no row must empty the list.
        assertFiltersOnTheMainThread(new PenugasanAdapter(context(), rows(Tugas.class,
                "{\"menugasi\":\"Budi Santoso\",\"uraian\":\"Pengaturan simpang\"}", "{\"menugasi\":\"Sari Wulandari\",\"uraian\":\"Patroli pasar\"}")),
                "zzz", 0);
    }
}
