// Stand-in for the Baidu map search SDK (no registry serves it): the app only declares a field of
// this type and never searches with it.
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
}
