package br.gov.braretro.common.api;

import lombok.Getter;
import lombok.Setter;

/**
 * A person's CNS and CPF, either of which may be empty.
 */
@Getter
@Setter
public class CpfCnsValue {

	private String cns;

	private String cpf;

	public CpfCnsValue() {
	}

	public CpfCnsValue(String cns, String cpf) {
		this.cns = cns;
		this.cpf = cpf;
	}
}
