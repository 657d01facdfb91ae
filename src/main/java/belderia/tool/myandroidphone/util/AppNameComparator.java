/*
 * Comparator that orders InstalledApplicationInfo by trimmed application name, using a Collator
 * for the locale from AppUtil.getApplicationLocale, and reverses the order by swapping operands.
 */
package belderia.tool.myandroidphone.util;

import java.text.Collator;
import java.util.Comparator;

import belderia.tool.myandroidphone.model.InstalledApplicationInfo;

public class AppNameComparator implements Comparator<InstalledApplicationInfo> {

    private SortDirectionEnum sortDirectionEnum;

    private String textCurrentObject;
    private String textOtherObject;

    public AppNameComparator(SortDirectionEnum sortDirectionEnum) {
        this.sortDirectionEnum = sortDirectionEnum;
    }

    @Override
    public int compare(InstalledApplicationInfo currentObject, InstalledApplicationInfo otherObject) {

        // Any direction other than ASCENDING, null included, reverses the order.
        if (sortDirectionEnum == SortDirectionEnum.ASCENDING) {
            textCurrentObject = currentObject.getApplicationName();
            textOtherObject = otherObject.getApplicationName();
        } else {
            textCurrentObject = otherObject.getApplicationName();
            textOtherObject = currentObject.getApplicationName();
        }

        // If either name is null, the pair counts as equal and compare returns 0.
        if (textCurrentObject != null && textOtherObject != null) {
            // A new Collator is fetched on every call. Trimming makes " Apps" and "Apps" compare
            // as the same text.
            return Collator.getInstance(AppUtil.getApplicationLocale()).compare(textCurrentObject.trim(), textOtherObject.trim());
        }

        return 0;
    }
}
