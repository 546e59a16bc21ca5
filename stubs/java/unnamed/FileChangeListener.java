package unnamed;

/** Stand-in for DataStore's file-moved listener (a Function1 of the file name). */
public interface FileChangeListener extends Callback {
}
