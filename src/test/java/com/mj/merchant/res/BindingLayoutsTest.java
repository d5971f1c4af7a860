/*
 * Checks every *_ViewBinding.java source under src/main/java against the layouts its owning class
 * inflates. The owner name comes from the file name. The owner's R.layout references are
 * collected, or those of its superclass if it has none. The @+id declarations of those layouts,
 * and of any layouts they include, form the allowed set. Each R.id the binding names outside that
 * set is collected, and all of them are reported in one assertion. Paths are relative to the
 * working directory.
 */
package com.mj.merchant.res;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Every id that a *_ViewBinding looks up stands in a layout that its class (or a superclass) shows. */
public class BindingLayoutsTest {
    private static final Path JAVA = Paths.get("src/main/java");
    private static final Path LAYOUT = Paths.get("src/main/res/layout");
    private static final Pattern ID = Pattern.compile("R\\.id\\.(\\w+)");
    private static final Pattern LAYOUT_REF = Pattern.compile("R\\.layout\\.(\\w+)");
    private static final Pattern EXTENDS = Pattern.compile("class \\w+(?:<[^>]*>)? extends (\\w+)");

    @Test
    public void bindingsFindTheirViews() throws IOException {
        List<String> missing = new ArrayList<>();
        List<Path> bindings;
        try (Stream<Path> files = Files.walk(JAVA)) {
            bindings = files.filter(p -> p.toString().endsWith("_ViewBinding.java")).collect(Collectors.toList());
        }
        for (Path binding : bindings) {
            // The suffix and any $Inner part are stripped, so OrderAdapter$Holder_ViewBinding.java
            // maps to OrderAdapter and MainActivity_ViewBinding.java maps to MainActivity.
            String owner = binding.getFileName().toString().replaceAll("(\\$\\w+)?_ViewBinding\\.java$", "");
            Set<String> ids = ids(layoutsOf(binding.getParent(), owner));
            if (ids.isEmpty()) {
                continue; // a holder bound on a view the caller hands in (the shared title bar)
            }
            Matcher m = ID.matcher(Files.readString(binding));
            while (m.find()) {
                if (!ids.contains(m.group(1))) {
                    missing.add(binding.getFileName() + ": " + m.group(1));
                }
            }
        }
        // The missing ids are compared with an empty list so that a failure message lists every
        // binding and id at once.
        assertEquals("ids missing from their layouts", List.of(), missing);
    }

    /** The layouts a class names, else those of its superclass, found beside it or anywhere in the tree. */
    private static Set<String> layoutsOf(Path dir, String cls) throws IOException {
        // The owner's file is looked for beside the binding first. Otherwise the first file of
        // that name found in the tree is used.
        Path source = dir.resolve(cls + ".java");
        if (!Files.exists(source)) {
            try (Stream<Path> files = Files.walk(JAVA)) {
                source = files.filter(p -> p.getFileName().toString().equals(cls + ".java")).findFirst().orElse(null);
            }
        }
        Set<String> layouts = new HashSet<>();
        if (source == null) {
            return layouts;
        }
        String text = Files.readString(source);
        Matcher m = LAYOUT_REF.matcher(text);
        while (m.find()) {
            layouts.add(m.group(1));
        }
        Matcher ext = EXTENDS.matcher(text);
        // The superclass is followed only when this class names no layout. The first "class X
        // extends Y" text in the file decides which superclass is used.
        if (layouts.isEmpty() && ext.find()) {
            return layoutsOf(source.getParent(), ext.group(1));
        }
        return layouts;
    }

    private static Set<String> ids(Set<String> layouts) throws IOException {
        Set<String> ids = new HashSet<>();
        for (String layout : layouts) {
            // Layout names without a file under src/main/res/layout add no ids.
            Path file = LAYOUT.resolve(layout + ".xml");
            if (!Files.exists(file)) {
                continue;
            }
            String xml = Files.readString(file);
            // Only @+id declarations count. A plain @id reference does not add an id.
            Matcher id = Pattern.compile("@\\+id/(\\w+)").matcher(xml);
            while (id.find()) {
                ids.add(id.group(1));
            }
            // Layouts pulled in through include are searched the same way, so ids from a shared
            // header count for the outer layout.
            Matcher include = Pattern.compile("layout=\"@layout/(\\w+)\"").matcher(xml);
            Set<String> included = new HashSet<>();
            while (include.find()) {
                included.add(include.group(1));
            }
            ids.addAll(ids(included));
        }
        return ids;
    }
}
