// Stand-in for the maker's infrastructure library: an index bar's letter to list position.
package com.velralio.infrastructure.ui;

public interface LetterSelectedListener {
	int getPositionForSection(String letter);
}
