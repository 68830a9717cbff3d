/*
 * Walks a file tree depth-first, asking the operations object whether to enter each directory and
 * how to treat each file, and notifying it once a directory's children are done.
 */
package filetransfer;

import java.io.File;

import app.logging.BrowserUtils;

public final class FileTreeVisitor {

    public final BrowserUtils operations;

    public FileTreeVisitor(File parent, BrowserUtils operations){

        this.operations = operations;
    }

    // 1 continues the walk; a result of 2 is reported as 1
    public final int visit(File file) {

        boolean isDir = file.isDirectory();

        int priority = isDir ? this.operations.getPriority(file) : 1;

        if (priority == 1 && file.isFile()) {

            priority = this.operations.visitFile(file);
        }

        if (priority == 1 && isDir) {

            String[] arr = file.list();

            if (arr != null) {

                // The loop stops at the first child that does not return 1. If visitFile returns 3
                // for the first of two files, the second is skipped, onFileReady is not called for
                // the directory, and 3 propagates up. A 2 from getPriority skips that subtree but
                // lets the parent continue.
                for (int i = 0; i < arr.length && priority == 1; i++) {

                    File f1 = new File(file, arr[i]);

                    priority = this.visit(f1);
                }
            }

        }

        if (priority == 1 && isDir) {

            this.operations.onFileReady(file);

            priority = 1;
        }

        if(priority == 2){

            priority = 1;
        }

        return priority;
    }
}
