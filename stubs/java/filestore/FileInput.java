// Stand-in for a library file store's input stream over one file.
package filestore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class FileInput extends FileInputStream {
    public FileInput(File file) throws FileNotFoundException {
        super(file);
    }
}
