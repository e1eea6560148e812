// Host stand-in: under Robolectric the app has no dex file. This shadow of dalvik.system.DexFile lists the
// app's compiled classes as the entries of any dex file, so that ARouter's own dex scan in ARouter.init finds
// the generated route tables.
package com.qx.qx_android.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;

@Implements(DexFile.class)
public class ShadowDexFile {
    private static List<String> classNames;

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected void __constructor__(File file) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) {
        return ReflectionHelpers.callConstructor(DexFile.class,
                ReflectionHelpers.ClassParameter.from(String.class, sourcePathName));
    }

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(classNames());
    }

    @Implementation
    protected void close() throws IOException {
    }

    /**
     * The classes in the directories of the class path (the app's target/classes and target/test-classes).
     */
    private static synchronized List<String> classNames() {
        if (classNames == null) {
            classNames = new ArrayList<>();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                File dir = new File(entry);
                if (dir.isDirectory()) {
                    collect(dir, "", classNames);
                }
            }
        }
        return classNames;
    }

    private static void collect(File dir, String prefix, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                collect(file, prefix + name + ".", out);
            } else if (name.endsWith(".class")) {
                out.add(prefix + name.substring(0, name.length() - ".class".length()));
            }
        }
    }
}
