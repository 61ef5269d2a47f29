package com.weldanor.interakcje.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.weldanor.interakcje.R;
import com.weldanor.interakcje.TestApp;
import com.weldanor.interakcje.activities.MainActivity;
import com.weldanor.interakcje.db.DB;
import com.weldanor.interakcje.entity.DictionaryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** RangeChooserView's from never past till (each branch) and setInitial finding items by equals. */
@RunWith(RobolectricTestRunner.class)
public class RangeChooserViewTest {

    @Test
    public void fromNeverPastTillAndInitialRangeByEquals() throws Exception {
        MainActivity activity = TestApp.startMain();
        List<DictionaryItem> levels = DB.getInstance(activity).getInteractLevels(activity); // ids 5, 4, 3, 2, 1
        RangeChooserView<DictionaryItem> view = new RangeChooserView<>(activity);
        view.setValues(levels);
        List<String> reported = new ArrayList<>();
        view.setOnChangeListener(range -> reported.add(ids(range)));
        NumberPicker from = inner(view, R.id.npFrom);
        NumberPicker till = inner(view, R.id.npTill);
        move(till, 2);
        move(from, 1);
        move(from, 3); // past till: both move
        move(till, 4);
        move(till, 1); // below from: both move
        assertEquals(Arrays.asList("5-3", "4-3", "2-2", "2-1", "4-4"), reported);

        // Saved ranges come back as copies: they are found by equals
        RangeChooserView.Range<DictionaryItem> saved = roundTrip(new RangeChooserView.Range<>(levels.get(1), levels.get(3)));
        assertNotSame(levels.get(1), saved.getFrom());
        view.setInitial(saved);
        assertEquals("4-2", ids(view.getRange()));
        // An item not on the list (6 is left out) and a null range leave the pickers where they are
        view.setInitial(new RangeChooserView.Range<>(new DictionaryItem(6, "Nieznany"), levels.get(4)));
        assertEquals("4-1", ids(view.getRange()));
        view.setInitial(null);
        assertEquals("4-1", ids(view.getRange()));

        // After the process was killed, the state comes back from a parcel
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(view.onSaveInstanceState(), 0);
        parcel.setDataPosition(0);
        RangeChooserView<DictionaryItem> restored = new RangeChooserView<>(activity);
        restored.onRestoreInstanceState(parcel.readParcelable(RangeChooserView.class.getClassLoader()));
        assertEquals("4-1", ids(restored.getRange()));
    }

    private static NumberPicker inner(View view, int id) {
        return (NumberPicker) ((ViewGroup) view.findViewById(id)).getChildAt(0);
    }

    /** A user's turn of the wheel: the value changes and the picker reports it. */
    private static void move(NumberPicker picker, int to) {
        int old = picker.getValue();
        picker.setValue(to);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, to);
    }

    private static String ids(RangeChooserView.Range<DictionaryItem> range) {
        return range.getFrom().getId() + "-" + range.getTill().getId();
    }

    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (T) in.readObject();
        }
    }
}
