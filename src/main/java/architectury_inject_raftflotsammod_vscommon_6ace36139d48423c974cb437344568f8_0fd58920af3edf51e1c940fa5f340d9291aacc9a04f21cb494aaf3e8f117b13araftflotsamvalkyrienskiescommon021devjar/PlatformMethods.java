/*
 * Reports the current platform target, which is always the fixed string "fabric".
 */
package architectury_inject_raftflotsammod_vscommon_6ace36139d48423c974cb437344568f8_0fd58920af3edf51e1c940fa5f340d9291aacc9a04f21cb494aaf3e8f117b13araftflotsamvalkyrienskiescommon021devjar;

public final class PlatformMethods {
   public static String getCurrentTarget() {
      return "fabric";
   }
}
