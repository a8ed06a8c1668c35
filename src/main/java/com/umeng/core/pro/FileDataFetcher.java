/*
 * Binds the generic FileSource to java.io.File models by passing the file to the superclass.
 */
package com.umeng.core.pro;

import java.io.File;

public class FileDataFetcher extends FileSource<File> {

    public FileDataFetcher(File model){
        super(model);
    }
}
