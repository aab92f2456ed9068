/*
 * Holds one public static string that any code in the process can read or reassign.
 */
package app.update.constant;

public class Constants {

    public static String ipQueryResponse="";
}
