package br.gov.bradebex.esus.endereco.localidade;

import br.gov.bradebex.esus.endereco.UfDto;

import lombok.Getter;
import lombok.Setter;

/**
 * A municipality as shown in the selectors, with its UF.
 */
@Getter
@Setter
public class LocalidadeSelectDto {

	private Long id;

	private String nome;

	private String codigoIBGE;

	private UfDto uf;
}
