package br.gov.bradebex.esus.user.validator.cidadaoform;

import br.gov.bradebex.esus.CidadaoForm;

import com.obdelix.seriet10.common.business.exceptions.T10ErrorException;

import org.apache.commons.lang3.StringUtils;

/**
 * Format checks of a citizen form: a blank CNS or CPF passes; otherwise the CNS must have 15 digits
 * that pass the CNS check, and the CPF 11 digits with valid check digits.
 */
public class CidadaoFormValidator {

	public void validate(CidadaoForm form) throws T10ErrorException {
		validateCns(form);
		validateCpf(form);
	}

	protected void validateCns(CidadaoForm form) throws T10ErrorException {
		if (StringUtils.isNotBlank(form.getCns()) && !isCnsValido(form.getCns().trim())) {
			throw new T10ErrorException("CNS inválido");
		}
	}

	protected void validateCpf(CidadaoForm form) throws T10ErrorException {
		if (StringUtils.isNotBlank(form.getCpf()) && !isCpfValido(form.getCpf())) {
			throw new T10ErrorException("CPF inválido");
		}
	}

	private static boolean isCnsValido(String cns) {
		if (!cns.matches("\\d{15}")) {
			return false;
		}
		int soma = 0;
		for (int i = 0; i < 15; i++) {
			soma += (cns.charAt(i) - '0') * (15 - i);
		}
		return soma % 11 == 0;
	}

	private static boolean isCpfValido(String cpf) {
		if (!cpf.matches("\\d{11}")) {
			return false;
		}
		return digitoCpf(cpf, 9) == cpf.charAt(9) - '0' && digitoCpf(cpf, 10) == cpf.charAt(10) - '0';
	}

	private static int digitoCpf(String cpf, int tamanho) {
		int soma = 0;
		for (int i = 0; i < tamanho; i++) {
			soma += (cpf.charAt(i) - '0') * (tamanho + 1 - i);
		}
		int resto = soma % 11;
		return resto < 2 ? 0 : 11 - resto;
	}
}
