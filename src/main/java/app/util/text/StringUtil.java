/*
 * Stateless static helpers, mostly for building strings by plain concatenation or through a
 * StringBuilder with a preset capacity. A few others do small integer arithmetic, fill a map with
 * four int entries, log and build a RemoteException, or read a binder-backed interface from a
 * parcel. Each call is independent of the others.
 */
package app.util.text;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.zzazk;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * Shared string helpers, such as concatenation.
 */
public class StringUtil {

    // rotates the sum of the three values left by the given number of bits
    public static int rotateLeftOfSum(int first, int second, int third, int shift) {
        // Example: 1 + 2 + 3 = 6 rotated by 1 gives 12. The sum wraps on overflow before rotating,
        // and bits pushed out on the left come back on the right.
        return Integer.rotateLeft(first + second + third, shift);
    }

    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        // Multiplying before dividing keeps the truncation to one step, e.g. 7, 3, 2, 1 gives 21 /
        // 2 = 10, plus 1 is 11. An overflowing product wraps silently, and a zero divisor throws
        // ArithmeticException.
        return value * multiplier / divisor + offset;
    }

    public static String concatInt(String prefix, int value) {
        // A null prefix is rendered as "null", as Java string concatenation does for any null
        // operand.
        return prefix + value;
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        // The fragment contributes its toString() text, or "null" if it is null.
        return prefix + fragment + suffix;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        // The builder is changed in place, and the returned text includes anything it already
        // held.
        return builder.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newBuilderOfFour(int capacity, String first, String second, String third, String fourth) {
        // The capacity is only an initial size; longer content makes the builder grow.
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static void putFour(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        // The int values are autoboxed to Integer, and a repeated key keeps only the value put
        // last.
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
        map.put(thirdKey, thirdValue);
        map.put(fourthKey, fourthValue);
    }

    public static int lengthPlus(String text, int extra) {
        // String.valueOf turns a null text into "null", so null counts as length 4.
        return String.valueOf(text).length() + extra;
    }

    // logs the message and cause, then returns a new RemoteException for the caller to throw
    public static RemoteException logAndCreateRemoteException(String message, Throwable cause) {
        zzazk.zzc(message, cause);
        // The exception carries neither the message nor the cause; the caller has to throw it.
        return new RemoteException();
    }

    // reads a strong binder as a wrapper interface and recycles the parcel
    public static d.d.b.c.c.a readWrapperAndRecycle(Parcel parcel) {
        d.d.b.c.c.a wrapper = d.d.b.c.c.a.a_2.e0(parcel.readStrongBinder());
        // The parcel is recycled here, so the caller must not read from it afterwards.
        parcel.recycle();
        return wrapper;
    }

    public static String sizedConcatInt(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static String sizedConcatIntPair(int capacity, String first, int firstValue, String second, int secondValue) {
        return new StringBuilder(capacity).append(first).append(firstValue).append(second).append(secondValue).toString();
    }

    public static String sizedConcat(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static String sizedConcatThree(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    public static String appendRecyclerViewState(RecyclerView view, StringBuilder builder) {
        // Appends a space, then the view, its adapter, its layout manager and its context, each
        // through toString(). The returned text is the builder's full contents.
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return builder.toString();
    }
}
