/*
 * Streams an HTTP resource into a local file on a background thread and reports percentage
 * progress. The URL is the first execute() argument, and the constructor's destinationURL is used
 * as a file path. doInBackground returns null on success or cancellation, and an error string
 * otherwise. start(), process() and end() are empty hooks that a subclass can override; they run
 * on the UI thread before, during and after the transfer.
 */
package org.evvavan.app.android.core;

import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {
	
	private final App app;
	private final String destinationURL;
	
	public DownloadTask(App app, String destinationURL) {
		this.app = app;
		this.destinationURL = destinationURL;
	}
	
	@Override
	protected String doInBackground(final String... params) {
		InputStream in = null;
		FileOutputStream fos = null;
		HttpURLConnection connection = null;
		try {
			// Only params[0] is read. Calling execute() with no arguments throws inside the try,
			// and the exception text becomes the result.
			URL url = new URL(params[0]);
			connection = (HttpURLConnection) url.openConnection();
			connection.connect();
			// Any status other than 200 stops the task before a file is opened, for example
			// "Server returned HTTP 404 Not Found".
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
			}
			// This is -1 when the server sends no length, and progress is then never published.
			int lengthOfFile = connection.getContentLength();
			in = connection.getInputStream();
			fos = new FileOutputStream(destinationURL);

			byte buf[] = new byte[4096];
			long total = 0;
			int count;
			while ((count = in.read(buf)) != -1) {
				// Cancellation is checked after each read, and a cancelled task returns null just
				// as a successful one does.
				if (isCancelled()) {
					in.close();
					return null;
				}
				total += count;
				if (lengthOfFile > 0) {
					// Because total is a long, total * 100 does not overflow on large files. For
					// example, 2048 of 8192 bytes gives 25.
					publishProgress((int) (total * 100 / lengthOfFile));
				}
				fos.write(buf, 0, count);
			}
		} catch (Exception e) {
			// Every failure, including a malformed URL or a write error, is reported as its
			// toString() text, and bytes already written stay in the file.
			return e.toString();
		} finally {
			// Errors while closing are swallowed, and the disconnect below still runs.
			try {
				if (fos != null) {
					fos.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException ignored) {
			}

			if (connection != null) {
				connection.disconnect();
			}
		}
		return null;
	}
	
	public void start() {
	
	}
	
	public void process(int status) {
	
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		start();
	}

	@Override
	protected void onProgressUpdate(final Integer ... values) {
		super.onProgressUpdate(values);
		// The value is the percentage computed in doInBackground, from 0 to 100.
		process(values[0]);
	}

	@Override
	protected void onPostExecute(final String result) {
		// end() takes no argument, so the null or error string returned by doInBackground is not
		// forwarded.
		end();
	}

	public void end() {

	}
}
