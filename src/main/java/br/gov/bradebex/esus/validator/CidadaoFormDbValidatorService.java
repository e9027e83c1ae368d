package br.gov.bradebex.esus.validator;

public interface CidadaoFormDbValidatorService {

	/** @return whether a citizen other than cidadaoId holds that CNS. */
	boolean isCnsJaCadastrado(Long cidadaoId, String cns);

	/** @return whether a citizen other than cidadaoId holds that CPF. */
	boolean isCpfJaCadastrado(Long cidadaoId, String cpf);
}
