/*
 * Keeps one writer open in append mode for its whole life; write is synchronized, so lines from
 * several threads never interleave and the shared date format, which is not thread-safe, is used
 * by one thread at a time.
 */
package com.welbefen.call.service;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends the service's log lines to one file, each behind its time.
 */
public class LogWriter {
	private final String path;
	private final Writer writer;
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

	public LogWriter(String path) throws IOException {
		this.path = path;
		this.writer = new FileWriter(path, true);
	}

	public String getPath() {
		return path;
	}

	public synchronized void write(String text) throws IOException {
		writer.write(format.format(new Date()) + " " + text + "\n");
		// Each line is flushed at once instead of waiting for the buffer to fill.
		writer.flush();
	}
}
