package com.jx.zhagen.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * What an MChart draws: its series and how axis values become labels.
 */
public class ChartData {
	private List<Series> seriesList = new ArrayList<Series>();
	private LabelTransform labelTransform = new LabelTransform() {

		@Override
		public String verticalTransform(int valueY) {
			return String.valueOf(valueY);
		}

		@Override
		public String horizontalTransform(int valueX) {
			return String.valueOf(valueX);
		}

		@Override
		public boolean labelDrawing(int valueX) {
			return true;
		}
	};

	/**
	 * Turns axis values into label texts; labelDrawing says whether an x value gets a label.
	 */
	public interface LabelTransform {
		String verticalTransform(int valueY);

		String horizontalTransform(int valueX);

		boolean labelDrawing(int valueX);
	}

	public List<Series> getSeriesList() {
		return seriesList;
	}

	public void setSeriesList(List<Series> seriesList) {
		this.seriesList = seriesList;
	}

	public LabelTransform getLabelTransform() {
		return labelTransform;
	}

	public void setLabelTransform(LabelTransform labelTransform) {
		this.labelTransform = labelTransform;
	}
}
