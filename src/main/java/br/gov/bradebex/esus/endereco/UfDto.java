package br.gov.bradebex.esus.endereco;

import lombok.Getter;
import lombok.Setter;

/**
 * A UF as shown in the address selectors.
 */
@Getter
@Setter
public class UfDto {

	private Long id;

	private String nome;

	private String sigla;

	private String numeroDne;
}
