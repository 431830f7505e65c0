package com.main.app.aichebangbang.fragment;

/**
 * Description : 社区
 */

public class CommunityFragment {
}
