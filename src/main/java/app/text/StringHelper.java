/*
 * Small static helpers that build strings, bundles and log lines from fixed sequences of appends
 * or concatenations. Methods that take a StringBuilder append to the caller's builder in place,
 * and those that return a String return the builder's whole contents, including text appended
 * before the call.
 */
package app.text;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
    /**
     * Computes (a - b) * t + base; for example, a=5, b=3, t=0.5 and base=10 give 2 * 0.5 + 10 =
     * 11.
     */
    public static float lerp(float a, float b, float t, float base) { return (a - b) * t + base; }

    public static Bundle makeBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Only the first argCount args are used. Arrays.copyOf pads with nulls when argCount is larger
     * than the array, so args of length 1 with argCount 2 prints null for a second %s. A negative
     * argCount throws NegativeArraySizeException, and the result then goes through Kotlin's
     * non-null check labelled with expression.
     */
    public static String format(Object[] args, int argCount, String format, String expression) {
        String result = String.format(format, Arrays.copyOf(args, argCount));
        Intrinsics.checkNotNullExpressionValue(result, expression);
        return result;
    }

    public static StringBuilder startBuilder(String format) { return new StringBuilder().append(format); }

    public static StringBuilder concatTwo(String a, String b) { return new StringBuilder().append(a).append(b); }

    public static StringBuilder concatThree(String a, String b, String c) { return new StringBuilder().append(a).append(b).append(c); }

    /**
     * Writes the separator character between the two strings, so a builder holding x, with a, '='
     * and b, ends as xa=b.
     */
    public static void appendChar(StringBuilder builder, String param1, char separator, String param2) {
        builder.append(param1);
        builder.append(separator);
        builder.append(param2);
    }

    /**
     * Logs the builder's whole text as a warning under tag, so anything it held before these three
     * appends is logged too.
     */
    public static void appendAndLogWarn(StringBuilder builder, String param1, String param2, String param3, String tag) {
        builder.append(param1);
        builder.append(param2);
        builder.append(param3);
        Log.w(tag, builder.toString());
    }

    /**
     * Appends whatever A() returns for the given view and returns the builder's full text.
     */
    public static String appendRecyclerState(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(recyclerView.A());
        return builder.toString();
    }

    public static String concatInt(String prefix, int value) { return prefix + value; }

    /**
     * The fragment is turned into text by string concatenation, which uses its toString, or null
     * for a null fragment.
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatStrings(String a, String b) { return a + b; }

    public static String concatThreeStrings(String a, String b, String c) { return a + b + c; }

    public static String appendTwoToString(StringBuilder builder, String param1, String param2) {
        builder.append(param1);
        builder.append(param2);
        return builder.toString();
    }

    public static String appendThreeToString(StringBuilder builder, String param1, String param2, String param3) {
        builder.append(param1);
        builder.append(param2);
        builder.append(param3);
        return builder.toString();
    }

    /**
     * getPositionDescription gives the parser's current location as text, and extra is appended
     * right after it.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String extra) {
        builder.append(parser.getPositionDescription());
        builder.append(extra);
        return builder.toString();
    }
}
