/*
 * Holds a result set: the total hit count numFound, the offset start and its HousesSingle entries.
 */
package com.jx.zhagen.model;

import java.io.Serializable;
import java.util.List;

public class HousesDot implements Serializable {

	private static final long serialVersionUID = 1L;
	public int numFound;
	public List<HousesSingle> HousesSingles;
	public int start;

	@Override
	public String toString() {
		return "HousesDot [numFound=" + numFound + ", start=" + start
				+ ", HousesSingles=" + HousesSingles + "]";
	}
}
