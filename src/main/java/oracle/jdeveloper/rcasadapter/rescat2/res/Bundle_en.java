/*
 * English locale bundle that adds nothing and uses Bundle's content unchanged.
 */
package oracle.jdeveloper.rcasadapter.rescat2.res;

public class Bundle_en extends Bundle {
}
