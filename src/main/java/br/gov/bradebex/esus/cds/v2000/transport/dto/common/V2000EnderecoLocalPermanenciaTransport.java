package br.gov.bradebex.esus.cds.v2000.transport.dto.common;

import lombok.Getter;
import lombok.Setter;

/**
 * Address of the place where the person lives or stays (layout 2.0.0).
 */
@Getter
@Setter
public class V2000EnderecoLocalPermanenciaTransport {

	private String bairro;

	private String cep;

	private String codigoIbgeMunicipio;

	private String complemento;

	private String nomeLogradouro;

	private String numero;

	private String numeroDneUf;

	private String telReferencial;

	private String telResidencial;

	private String tipoLogradouroNumeroDne;

	private Boolean stSemNumero;
}
