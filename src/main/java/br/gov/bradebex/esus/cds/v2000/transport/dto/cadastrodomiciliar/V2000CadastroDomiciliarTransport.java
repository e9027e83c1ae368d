/*
 * Carries one cadastro domiciliar of the 2.0.0 layout: header, address, housing conditions,
 * families and animals. The family list starts empty.
 */
package br.gov.bradebex.esus.cds.v2000.transport.dto.cadastrodomiciliar;

import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000EnderecoLocalPermanenciaTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000HeaderCdsCadastroTransport;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de cadastro domiciliar no layout 2.0.0.
 */
@Getter
@Setter
public class V2000CadastroDomiciliarTransport {

	private Boolean statusTermoRecusaCadastroDomiciliarAtencaoBasica;

	private String uuid;

	private Integer tpCdsOrigem;

	/**
	 * Header of the cadastro, filled with the professional's lotação like the other headers.
	 */
	private V2000HeaderCdsCadastroTransport dadosGerais;

	private Boolean fichaAtualizada;

	private String uuidFichaOriginadora;

	private V2000EnderecoLocalPermanenciaTransport enderecoLocalPermanencia;

	private V2000CondicaoMoradiaTransport condicaoMoradia;

	private List<V2000FamiliaRowTransport> familias = new ArrayList<>();

	/**
	 * Unlike familias, this list starts null and must be set before ids are added. The animal
	 * count next to it is text, not a number.
	 */
	private List<Long> animaisNoDomicilio;

	private String quantosAnimaisNoDomicilio;

	private Boolean stAnimaisNoDomicilio;
}
