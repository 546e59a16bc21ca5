/*
 * Batch of rows for one store write, held as a raw list.
 */
package unnamed;

/** Rows for one store write; items stays null for "clear all guide data". */
public class DbBatch {
    public java.util.ArrayList items;
}
