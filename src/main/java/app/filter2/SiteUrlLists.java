/*
 * Static string lists of one host, one file path and one generated path. Each is built by
 * ListUtils.listOf from the same string given twice along with a new list of capacity 1. emptyList
 * is a shared immutable empty list.
 */
package app.filter2;

import lists.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SiteUrlLists {

	final static public List<String> emptyList = Collections.emptyList();

	final static public List<String> hostList;
	final static public List<String> fileList;
	final static public List<String> genList;

	static {
		var hosts = new ArrayList<String>(1);
		hostList = ListUtils.listOf("porntrex.com", hosts, "porntrex.com", hosts);
		var filePaths = new ArrayList<String>(1);
		fileList = ListUtils.listOf("porntrex.com/get_file/", filePaths, "porntrex.com/get_file/", filePaths);
		var genPaths = new ArrayList<String>(1);
		genList = ListUtils.listOf("/gen/www.porntrex.com/get_file/", genPaths, "/gen/www.porntrex.com/get_file/", genPaths);
	}
}
