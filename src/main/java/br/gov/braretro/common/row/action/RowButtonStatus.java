package br.gov.braretro.common.row.action;

/**
 * State of a row's action button.
 */
public enum RowButtonStatus {

	ENABLED,

	DISABLED;
}
