/*
 * Comparator that orders InstalledApplicationInfo by installation date in milliseconds, producing
 * descending order by swapping the two operands.
 */
package belderia.tool.myandroidphone.util;

import java.util.Comparator;

import belderia.tool.myandroidphone.model.InstalledApplicationInfo;

public class AppInstallationDateComparator implements Comparator<InstalledApplicationInfo> {

    private SortDirectionEnum sortDirectionEnum;

    /**
     * Scratch fields overwritten on every compare call and not used anywhere else.
     */
    private long currentInstallationDateInMillis;
    private long otherInstallationDateInMillis;

    public AppInstallationDateComparator(SortDirectionEnum sortDirectionEnum) {
        this.sortDirectionEnum = sortDirectionEnum;
    }

    @Override
    public int compare(InstalledApplicationInfo currentObject, InstalledApplicationInfo otherObject) {

        // Any direction other than ASCENDING, null included, swaps the operands and so reverses
        // the order.
        if (sortDirectionEnum == SortDirectionEnum.ASCENDING) {
            currentInstallationDateInMillis = currentObject.getInstallationDate();
            otherInstallationDateInMillis = otherObject.getInstallationDate();
        } else {
            currentInstallationDateInMillis = otherObject.getInstallationDate();
            otherInstallationDateInMillis = currentObject.getInstallationDate();
        }

        // The dates are compared directly rather than subtracted. For dates 1000 and 2000 this
        // gives -1 when ascending and 1 when descending.
        if (currentInstallationDateInMillis < otherInstallationDateInMillis) {
            return -1;
        }

        if (currentInstallationDateInMillis > otherInstallationDateInMillis) {
            return 1;
        }

        return 0;
    }
}
