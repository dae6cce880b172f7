/*
 * Holds five shared integer arrays in an abstract class with no instance state, so they are read
 * only through the class. final fixes each array reference, not its elements. One value is in both
 * appBarAttrs and textAttrs.
 */
package app.res;

public abstract class ThemeAttrIds {
    public static final int[] appBarAttrs = {
        16842960, 2130903421, 2130903474, 2130903485, 2130903666, 2130903941, 2130903942,
        2130903943, 2130903944, 2130903945, 2130903979
    };
    public static final int[] listAttrs = {
        16842755, 16843245, 2130903100, 2130903898
    };
    public static final int[] buttonAttrs = {
        16844014, 2130903042, 2130903829, 2130904272
    };
    public static final int[] paddingAttrs = {
        2130904056
    };
    public static final int[] textAttrs = {
        16842753, 16842960, 2130903985
    };
}
