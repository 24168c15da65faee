/* Replacement for the unserved Luban 1.x (top.zibin.luban): decides per path whether a file is
 * compressed (true) or handed back as it is (false). */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
