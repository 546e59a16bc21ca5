// Stand-in for Glide's ModelLoader (bundled under this name): a loader of one kind of data.
package unnamed;

public interface StreamLoader {
    /** The kind of data this loader yields (InputStream, AssetFileDescriptor, ...). */
    Class<?> dataClass();
}
