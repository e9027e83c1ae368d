package br.gov.braretro.common.row.action;

import lombok.Getter;
import lombok.Setter;

/**
 * A button of a listing row: its state and the label it shows.
 */
@Getter
@Setter
public class BaseRowFunction {

	private RowButtonStatus status;

	private String label;

	public BaseRowFunction(RowButtonStatus status, String label) {
		this.status = status;
		this.label = label;
	}
}
