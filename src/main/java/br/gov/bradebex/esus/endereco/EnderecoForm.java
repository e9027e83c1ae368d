/*
 * Holds a citizen's address as edited on a form: the UF, municipality and street type as selector
 * DTOs, the rest as strings and a without-number flag.
 */
package br.gov.bradebex.esus.endereco;

import br.gov.bradebex.esus.endereco.localidade.LocalidadeSelectDto;

import lombok.Getter;
import lombok.Setter;

/**
 * Address of a citizen as edited on a form.
 */
@Getter
@Setter
public class EnderecoForm {

	private UfDto ufDto;

	private LocalidadeSelectDto municipio;

	private TipoLogradouroSelectDto tipoLogradouroSelectDto;

	private String logradouro;

	private String numero;

	private Boolean semNumero;

	private String complemento;

	private String pontoDeReferencia;

	private String bairroString;

	private String cep;
}
