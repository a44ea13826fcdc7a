/*
 * Stand-in for the PDF renderer com.joanzapata.pdfview.PDFView, which no registry here serves.
 * It renders no PDF: load() opens the file and shows on a plain page whether it holds a PDF and
 * how many pages it has.
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends TextView {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![s\\w])");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public void load() {
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF-")) {
                    setText(file.getName() + ": not a PDF document");
                    return;
                }
                int pages = 0;
                for (Matcher m = PAGE.matcher(text); m.find(); ) {
                    pages++;
                }
                setText(file.getName() + ": PDF document, " + pages + (pages == 1 ? " page" : " pages"));
            } catch (IOException ex) {
                setText(file.getName() + ": " + ex.getMessage());
            }
        }
    }
}
