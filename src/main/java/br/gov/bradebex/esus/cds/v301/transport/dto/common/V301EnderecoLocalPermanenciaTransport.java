/*
 * Holds the 3.0.1 address of the place where a person lives or stays: street data, phones,
 * microarea and two flags, all kept as text or Boolean and null until set.
 */
package br.gov.bradebex.esus.cds.v301.transport.dto.common;

import lombok.Getter;
import lombok.Setter;

/**
 * Address of the place where the person lives or stays (layout 3.0.1).
 */
@Getter
@Setter
public class V301EnderecoLocalPermanenciaTransport {

	private String bairro;

	private String cep;

	private String codigoIbgeMunicipio;

	private String complemento;

	private String nomeLogradouro;

	private String numero;

	private String numeroDneUf;

	/**
	 * The 3.0.1 address adds pontoReferencia, microArea and stForaArea, and renames the two phone
	 * fields.
	 */
	private String pontoReferencia;

	private String microArea;

	private String telefoneContato;

	private String telefoneResidencia;

	private String tipoLogradouroNumeroDne;

	/**
	 * Nothing here checks stSemNumero against the numero field, or stForaArea against microArea.
	 */
	private Boolean stSemNumero;

	private Boolean stForaArea;
}
