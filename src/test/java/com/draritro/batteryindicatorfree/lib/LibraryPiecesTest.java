/*
 * Tests three app pieces under Robolectric: SearchSuggestionsAdapter querying a suggestions
 * provider, LineHeightTextView choosing its line height, and ScarAdapter passing ad loaders to its
 * configuration. P is registered under the authority t.s and keeps its last query URI and cursor
 * in static fields, so a test can read back exactly what the adapter asked for. filter() turns the
 * adapter's asynchronous filtering into a blocking call by idling the main looper until the count
 * arrives.
 */
package com.draritro.batteryindicatorfree.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchableInfo;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.*;
import android.view.View;
import app.widget.LineHeightTextView;
import com.draritro.batteryindicatorfree.R;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.AdapterConfiguration;
import compat.SearchSuggestionsAdapter;
import java.util.*;
import loaders.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import request.ScarRequest;
import scar.ads.ScarAdapter;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * The static fields persist for as long as the class is loaded, which is why the test nulls
     * uri before a query that must not reach the provider.
     */
    public static class P extends ContentProvider {
        static Uri uri;
        static MatrixCursor c;
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            uri = u;
            if (u.getLastPathSegment().equals("x")) throw new SQLException();
            c = new MatrixCursor(new String[] {"_id", "suggest_intent_query"});
            c.addRow(new Object[] {1, "battery saver"});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    static int filter(SearchSuggestionsAdapter a, String q) {
        // -1 marks that no result has arrived yet; a real count is never negative, so the wait
        // loop ends on the first callback.
        int[] n = {-1};
        a.getFilter().filter(q, k -> n[0] = k);
        while (n[0] < 0) shadowOf(Looper.getMainLooper()).idle();
        return n[0];
    }

    @Test
    public void suggestionFilter() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Under Robolectric every window reports GONE (its window session never flags the app visible)
        View v = new View(ctx) { public int getWindowVisibility() { return VISIBLE; } };
        Robolectric.buildContentProvider(P.class).create("t.s");
        // SearchableInfo's public Parcel form: label, no activity, 10 ints, then the suggest authority
        Parcel p = Parcel.obtain();
        p.writeInt(0);
        p.writeString(null);
        for (int i = 0; i < 10; i++) p.writeInt(0);
        p.writeString("t.s");
        // Rewinds the parcel so that createFromParcel reads from the first value written.
        p.setDataPosition(0);
        SearchSuggestionsAdapter a = new SearchSuggestionsAdapter(ctx, v, SearchableInfo.CREATOR.createFromParcel(p));
        assertEquals(1, filter(a, "bat"));
        // The adapter builds the URI from the suggest authority, the search_suggest_query path,
        // the typed text as the last segment, and a limit of 50.
        assertEquals("content://t.s/search_suggest_query/bat?limit=50", P.uri.toString());
        Cursor c = P.c;
        // The adapter keeps the provider's own cursor as its current cursor.
        assertSame(c, a.cursor);
        // The row's suggest_intent_query column gives the string the suggestion converts to.
        assertEquals("battery saver", a.getFilter().convertResultToString(a.getItem(0)));
        // A provider that throws SQLException results in a count of 0 rather than an exception
        // from filtering.
        assertEquals(0, filter(a, "x"));
        v.setVisibility(View.GONE);
        P.uri = null;
        assertEquals(0, filter(a, "bat"));
        assertNull(P.uri);
        // With the view GONE the provider is never queried, the count is 0, and the earlier cursor
        // is neither replaced nor closed.
        assertSame(c, a.cursor);
        assertFalse(c.isClosed());
    }

    @Test
    public void lineHeightTextView() {
        Context ctx = RuntimeEnvironment.getApplication();
        // An explicit 29px lineHeight attribute takes priority over the line height the framework
        // appearance would give.
        LineHeightTextView own = new LineHeightTextView(ctx, Robolectric.buildAttributeSet().addAttribute(R.attr.lineHeight,
                "29px").addAttribute(android.R.attr.textAppearance, "@style/LineHeightFramework").build());
        assertEquals(29, own.getLineHeight());
        LineHeightTextView ap = new LineHeightTextView(ctx, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textAppearance, "@style/LineHeightFramework").build());
        // With no attribute, the LineHeightFramework appearance sets the height to 37, and
        // LineHeightApp changes it to 41.
        assertEquals(37, ap.getLineHeight());
        ap.setTextAppearance(ctx, R.style.LineHeightApp);
        assertEquals(41, ap.getLineHeight());
        // applyStyle with force true changes the application theme in place, so views created
        // after it see LineHeightOff.
        ctx.getTheme().applyStyle(R.style.LineHeightOff, true);
        LineHeightTextView off = new LineHeightTextView(ctx, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textAppearance, "@style/LineHeightFramework").build());
        int h = off.getLineHeight();
        off.setTextAppearance(ctx, R.style.LineHeightApp);
        // Under LineHeightOff a text appearance no longer changes the line height, and the
        // framework appearance no longer gives 37.
        assertEquals(h, off.getLineHeight());
        assertNotEquals(37, h);
    }

    @Test
    public void scarAdapter() {
        List<ScarAdLoader> loads = new ArrayList<>();
        AdapterConfiguration config = new AdapterConfiguration(l -> {
            // The configuration's callback asserts that it runs on the main looper and records
            // each loader it receives.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            loads.add(l);
        });
        ScarAdapter s = new ScarAdapter(config);
        // Signals are stored per query id; a request's id later selects the matching QueryInfo.
        s.signalsCollector.collect("q1", new QueryInfo("i1"));
        s.signalsCollector.collect("q2", new QueryInfo("i2"));
        Context ctx = RuntimeEnvironment.getApplication();
        s.loadInterstitialAd(ctx, new ScarRequest("q1"), null);
        s.loadRewardedAd(ctx, new ScarRequest("q2"), null);
        // The loads are posted to the main looper rather than run inline, so nothing is recorded
        // until the looper idles.
        assertTrue(loads.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, loads.size());
        assertTrue(loads.get(0) instanceof InterstitialAdLoader);
        assertTrue(loads.get(1) instanceof RewardedAdLoader);
        // Loaders arrive in request order, and each carries its own QueryInfo, its request and the
        // shared configuration.
        for (int i = 0; i < 2; i++) {
            assertEquals("i" + (i + 1), loads.get(i).queryInfo.getQuery());
            assertEquals("q" + (i + 1), loads.get(i).request.getQueryId());
            assertSame(config, loads.get(i).configuration);
        }
    }
}
