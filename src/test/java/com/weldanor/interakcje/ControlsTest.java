/*
 * Exercises custom widgets inside a started MainActivity under Robolectric. It covers the
 * NumberPicker wrapper's items, change reports and saved state; how RangeChooserView keeps its two
 * ends in order; and how the wrapping views expand and collapse. It also checks every generated
 * view binding by reflection. User input is imitated by setting the inner platform picker and
 * calling its listener by hand, because the platform picker's setValue does not notify listeners.
 */
package com.weldanor.interakcje;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.weldanor.interakcje.activities.MainActivity;
import com.weldanor.interakcje.view.RangeChooserView;
import com.weldanor.libnumberpicker.NumberPicker;
import com.zennelin.libwrappedview.LongCaption;
import com.zennelin.libwrappedview.WrappedView;
import com.zennelin.libwrappedview.WrappedViewCustomWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** NumberPicker, RangeChooserView (from never past till), LongCaption/WrappedView, WrappedViewCustomWrap from XML, the Binding classes. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    private static final List<String> LEVELS = List.of("1", "2", "3", "4");

    @Test
    public void numberPickerShowsItemsReportsUserPicksAndKeepsItsState() throws Exception {
        MainActivity main = TestApp.startMain();
        NumberPicker picker = new NumberPicker(main);
        // Before any values are set, the wrapper's item equals 1.
        assertEquals(1, picker.getItem());
        picker.setDisplayedValues(List.of("niskie", "średnie", "wysokie"));
        assertEquals("niskie", picker.getItem());
        // Each entry is an old and new index pair as the listener reports it.
        List<int[]> changes = new ArrayList<>();
        picker.setOnValueChangeListener((p, oldVal, newVal) -> {
            assertSame(picker, p);
            changes.add(new int[] {oldVal, newVal});
        });
        // Index 2 is "wysokie". The listener sees exactly one change, from index 0 to index 2.
        userPicks(picker, 2);
        assertEquals("wysokie", picker.getItem());
        assertEquals(1, changes.size());
        assertEquals(0, changes.get(0)[0]);
        assertEquals(2, changes.get(0)[1]);

        // Hierarchy state is keyed by view id; without an id the picker would save nothing, and
        // the restored picker would not find its entry.
        picker.setId(R.id.npFrom);
        SparseArray<android.os.Parcelable> state = new SparseArray<>();
        picker.saveHierarchyState(state);
        NumberPicker restored = new NumberPicker(main);
        restored.setId(R.id.npFrom);
        restored.restoreHierarchyState(state);
        // The restored picker gets both its value list and its selection from the saved state
        // alone.
        assertEquals(List.of("niskie", "średnie", "wysokie"), restored.getValues());
        assertEquals("wysokie", restored.getItem());
    }

    @Test
    public void rangeChooserNeverLetsFromPassTill() throws Exception {
        MainActivity main = TestApp.startMain();
        RangeChooserView<String> chooser = new RangeChooserView<>(main);
        chooser.setValues(LEVELS);
        // With no initial range set, the chooser spans all values, first to last.
        assertRange("1", "4", chooser.getRange());
        chooser.setInitial(new RangeChooserView.Range<>("2", "3"));
        assertRange("2", "3", chooser.getRange());
        List<RangeChooserView.Range<String>> reported = new ArrayList<>();
        chooser.setOnChangeListener(reported::add);
        NumberPicker from = chooser.findViewById(R.id.npFrom);
        NumberPicker till = chooser.findViewById(R.id.npTill);

        // Moving "from" down to index 0 leaves "till" at "3".
        userPicks(from, 0);
        assertRange("1", "3", chooser.getRange());
        // "from" moved to "4" passes "till" at "3", so "till" is pulled up to "4".
        userPicks(from, 3);
        assertRange("4", "4", chooser.getRange());
        // "till" moved down to "2" below "from" at "4", so "from" is pulled down to "2".
        userPicks(till, 1);
        assertRange("2", "2", chooser.getRange());
        // Three user picks give three reports; the last one carries the range 2..2.
        assertEquals(3, reported.size());
        assertRange("2", "2", reported.get(2));
    }

    @Test
    public void longCaptionAndWrappedViewExpandAndCollapse() throws Exception {
        MainActivity main = TestApp.startMain();
        View food = LayoutInflater.from(main).inflate(R.layout.interact_with_food, null);
        LongCaption caption = food.findViewById(R.id.lcCaption);
        caption.setTextLong("Długi opis");
        // The title comes from R.string.description, and the caption text sits inside the
        // llWrapped container.
        assertEquals(main.getString(R.string.description), ((TextView) caption.findViewById(R.id.tvCbText)).getText().toString());
        assertEquals("Długi opis", ((TextView) caption.findViewById(R.id.tvCaption)).getText().toString());
        assertEquals(R.id.llWrapped, ((View) caption.findViewById(R.id.tvCaption).getParent()).getId());
        // The view starts collapsed; each click on the title row flips it.
        assertExpanded(caption, false);
        caption.findViewById(R.id.llTitle).performClick();
        assertExpanded(caption, true);
        caption.findViewById(R.id.llTitle).performClick();
        assertExpanded(caption, false);

        View filter = LayoutInflater.from(main).inflate(R.layout.interact_filter_view, null);
        WrappedView level = filter.findViewById(R.id.wv1);
        assertEquals(main.getString(R.string.interactionStrength), ((TextView) level.findViewById(R.id.tvCbText)).getText().toString());
        assertEquals(R.id.llWrapped, ((View) level.findViewById(R.id.rcvLevel).getParent()).getId());
        assertExpanded(level, false);
        // toggle() flips it the same way a title click does.
        level.toggle();
        assertExpanded(level, true);
    }

    @Test
    public void wrappedViewCustomWrapFromXml() throws Exception {
        MainActivity main = TestApp.startMain();
        // With app:wrapped set to false, the view is built expanded.
        AttributeSet unwrapped = Robolectric.buildAttributeSet().addAttribute(R.attr.wrapped, "false").build();
        assertExpanded(new WrappedViewCustomWrap(main, unwrapped), true);

        // No layout of the app holds this view; the filter layout's wrapping views (app:wrapped="true",
        // one child each) are inflated as it instead.
        LayoutInflater inflater = LayoutInflater.from(main).cloneInContext(main);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                // Only tags naming WrappedView are swapped for the custom class. Returning null
                // leaves every other tag to normal inflation.
                return WrappedView.class.getName().equals(name) ? new WrappedViewCustomWrap(context, attrs) : null;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                // The older entry point is routed to the four-argument one with no parent.
                return onCreateView(null, name, context, attrs);
            }
        });
        View filter = inflater.inflate(R.layout.interact_filter_view, null);
        WrappedViewCustomWrap wrap = filter.findViewById(R.id.wv2);
        // In this class the content's parent is llCheckable rather than llWrapped.
        assertEquals(R.id.llCheckable, ((View) wrap.findViewById(R.id.rcvProb).getParent()).getId());
        assertExpanded(wrap, false);
        // The first child is no Checkable: a click on it is left to the title row
        wrap.findViewById(R.id.rcvProb).performClick();
        assertExpanded(wrap, false);
        wrap.findViewById(R.id.llTitle).performClick();
        assertExpanded(wrap, true);
        wrap.findViewById(R.id.llTitle).performClick();
        assertExpanded(wrap, false);
    }

    @Test
    public void eachBindingInflatesItsLayoutAndFindsItsViews() throws Exception {
        MainActivity main = TestApp.startMain();
        // Each name plus "Binding" is a class generated from the layout of the matching snake_case
        // name.
        String[] names = {"InteractFilterView", "InteractWithDrugs", "InteractWithFood", "InteractionElement", "MenuLayout",
                "RowFoodV2", "RowGroup", "RowInn", "RowInteractDrug", "RowInteractGroup", "RowInteractGroupChild",
                "RowInteraction", "RowWarning", "ViewRangeChooser"};
        for (String name : names) {
            Class<?> type = Class.forName("com.weldanor.interakcje.databinding." + name + "Binding");
            // inflate(LayoutInflater) is static, so it is invoked with a null receiver.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, main.getLayoutInflater());
            View root = binding.getRoot();
            assertNotNull(name, root);
            for (Field field : type.getFields()) {
                // Only the instance fields hold bound views.
                if (Modifier.isStatic(field.getModifiers())) continue;
                View view = (View) field.get(binding);
                assertNotNull(name + "." + field.getName(), view);
                // The root is skipped, since only the child views are checked against ids.
                if (view == root) continue;
                // The id's resource name, with underscores removed, must equal the field name
                // ignoring case. For example, an id info_warn becomes "infowarn" and matches a
                // field infoWarn.
                String idName = main.getResources().getResourceEntryName(view.getId()).replace("_", "");
                assertTrue(name + "." + field.getName() + " is " + idName, idName.equalsIgnoreCase(field.getName()));
                // The field must be the very view found in this binding's own tree.
                assertSame(name + "." + field.getName(), view, root.findViewById(view.getId()));
            }
        }
    }

    /** A turn of the picker's wheel: the platform picker takes the value and tells its listener. */
    private static void userPicks(NumberPicker picker, int value) {
        // The wrapper's first child is the platform picker.
        android.widget.NumberPicker wheel = (android.widget.NumberPicker) picker.getChildAt(0);
        int old = wheel.getValue();
        wheel.setValue(value);
        // setValue does not notify anyone, so the listener Robolectric recorded is called with the
        // old and new values.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    private static void assertRange(String from, String till, RangeChooserView.Range<String> range) {
        assertEquals(from, range.getFrom());
        assertEquals(till, range.getTill());
    }

    /**
     * Expanded means checked, with svCaption and vSeparator VISIBLE. Collapsed means unchecked,
     * with both GONE.
     */
    private static void assertExpanded(ViewGroup view, boolean expanded) {
        assertEquals(expanded, ((android.widget.Checkable) view).isChecked());
        int visibility = expanded ? View.VISIBLE : View.GONE;
        assertEquals(visibility, view.findViewById(R.id.svCaption).getVisibility());
        assertEquals(visibility, view.findViewById(R.id.vSeparator).getVisibility());
    }
}
