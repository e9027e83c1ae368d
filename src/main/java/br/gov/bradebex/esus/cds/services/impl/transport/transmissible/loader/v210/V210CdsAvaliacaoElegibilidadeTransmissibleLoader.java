/*
 * Builds the version 3.2.1 transport of a home-care eligibility assessment form from its stored
 * entity, for transport versions 2.1.0 through 3.2.1 as the annotations declare. load reads the
 * entity by id and copies citizen, clinical, caregiver and address data into a new transport. It
 * hands the professional header parts to HeaderTransmissibleLoader. Optional references are copied
 * only when present, and plain fields are copied as they stand, nulls included.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v210;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.v321.transport.dto.avaliacaoelegibilidade.V321FichaAvaliacaoElegibilidadeTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.common.V321EnderecoLocalPermanenciaTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.common.V321LotacaoHeaderTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.common.V321VariasLotacoesHeaderTransport;
import br.gov.bradebex.esus.model.atencaodomiciliar.TipoMotivoInegibilidade;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.atenddomiciliar.CdsSituacaoPresente;
import br.gov.bradebex.esus.model.cds.avaliacaoelegibilidade.CdsAvaliacaoElegibilidade;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.endereco.TipoLogradouro;

import com.performer.util.NumberUtils;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.lang3.StringUtils;

@TransportVersion(minimum = TransportVersionEnum.V2_1_0, maximum = TransportVersionEnum.V3_2_1)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_AVALIACAO_ELEGIBILIDADE)
public class V210CdsAvaliacaoElegibilidadeTransmissibleLoader implements
		TransmissibleLoader<V321FichaAvaliacaoElegibilidadeTransport> {

	/**
	 * Persistence context used only for the single lookup in load.
	 */
	@PersistenceContext
	private EntityManager em;

	/**
	 * Builds a lotacao header part from a professional id; load calls it for the main
	 * professional, and again only when a shared-care professional exists.
	 */
	@Inject
	private HeaderTransmissibleLoader headerTransmissibleLoader;

	/**
	 * The id must name a stored record, because find returns null otherwise and the first getter
	 * then throws NullPointerException. The principal CID10, the procedencia and the main
	 * professional are dereferenced without checks, so the record must have them set.
	 */
	@Override
	public V321FichaAvaliacaoElegibilidadeTransport load(Long id)
			throws Exception {
		CdsAvaliacaoElegibilidade entity = em.find(
				CdsAvaliacaoElegibilidade.class, id);
		V321FichaAvaliacaoElegibilidadeTransport transport = new V321FichaAvaliacaoElegibilidadeTransport();
		transport.setDataNascimentoCidadao(entity.getDataNascimento());
		// The citizen CNS is kept encrypted in the entity and is decrypted before it goes into the
		// transport.
		transport.setCnsCidadao(SymmetricEncryptionUtils.getInstance()
				.decrypt(entity.getCnsCidadao()));
		transport.setCid10Principal(entity.getCid10Principal().getCodigoCid10());
	
		if(entity.getCid10Segundo() != null) {
			transport.setCid10SecundarioUm(entity.getCid10Segundo().getCodigoCid10());
		}
		if(entity.getCid10Terceiro() != null) {
			transport.setCid10SecundarioDois(entity.getCid10Terceiro().getCodigoCid10());
		}
		if(entity.getSexo() != null) {
			transport.setSexoCidadao(entity.getSexo().getId());
		}
		if(entity.getAtencaoDomiciliarModalidade() != null) {
			transport.setAtencaoDomiciliarModalidade(entity.getAtencaoDomiciliarModalidade().getId());
		}
		// Ids are appended to the list the transport already holds rather than replacing it; a
		// null collection adds nothing.
		if(entity.getSituacoesPresentes() != null) {
			for(CdsSituacaoPresente situacaoPresente : entity.getSituacoesPresentes()) {
				transport.getCondicoesAvaliadas().add(situacaoPresente.getId());
			}
		}
		if(entity.getTipoElegivel() != null) {
			transport.setConclusaoDestinoElegivel(entity.getTipoElegivel().getId());
		}
		// Ineligibility reason ids go into the transport's existing list the same way, one id per
		// reason.
		if(entity.getTipoMotivoInegibilidades() != null) {
			for(TipoMotivoInegibilidade motivo : entity.getTipoMotivoInegibilidades()) {
				transport.getConclusaoDestinoInelegivel().add(motivo.getId());
			}
		}
		
		transport.setAtencaoDomiciliarProcedencia(entity.getAtencaoDomiciliarProcedencia().getId());
		// The header combines the record's registration date, the origin municipality IBGE code
		// when known, and one or two lotacao parts.
		V321VariasLotacoesHeaderTransport headerForm = new V321VariasLotacoesHeaderTransport();
		V321LotacaoHeaderTransport lotacaoFormPrincipal = headerTransmissibleLoader
				.loadV321LotacaoHeader(entity.getProfissionalPrincipal().getId());
		headerForm.setDataAtendimento(entity.getDataCadastro());
		Localidade localidadeOrigem = entity.getLocalidadeOrigemFicha();
		if (localidadeOrigem != null) {
			headerForm.setCodigoIbgeMunicipio(localidadeOrigem.getIbge());
		}
		
		// Stays null when there is no shared-care professional, and the header's shared-care field
		// is then left unset.
		V321LotacaoHeaderTransport lotacaoFormAtendimentoCompartilhado = null;
		CdsProfissional profissionalAtendimentoCompartilhado = entity.getProfissionalAtendimentoCompartilhado();
		if(profissionalAtendimentoCompartilhado != null) {
			lotacaoFormAtendimentoCompartilhado = headerTransmissibleLoader
					.loadV321LotacaoHeader(profissionalAtendimentoCompartilhado.getId());
		}
		
		headerForm.setLotacaoFormPrincipal(lotacaoFormPrincipal);
		if(lotacaoFormAtendimentoCompartilhado != null) {
			headerForm.setLotacaoFormAtendimentoCompartilhado(lotacaoFormAtendimentoCompartilhado);
		}
		
		transport.setHeaderTransport(headerForm);
		transport.setUuidFicha(entity.getUuid());
		// The origin type is converted to Integer before it is stored in the transport.
		transport.setTpCdsOrigem(NumberUtils.castToInteger(entity
				.getTipoCdsOrigem()));

		if (entity.getCdsCuidador() != null) {
			transport.setCuidadorCidadao(entity.getCdsCuidador().getId());
		}

		// A caregiver CNS that is empty or only whitespace is left out instead of being sent.
		String cnsCuidador = entity.getCnsCuidador();
		if (StringUtils.isNotBlank(cnsCuidador)) {
			transport.setCnsCuidador(cnsCuidador);
		}

		if (entity.getRacacor() != null) {
			transport.setRacaCorCidadao(entity.getRacacor()
					.getId());
		}

		transport.setDesconheceNomeMae(entity.getDesconheceMae());

		if (entity.getNacionalidade() != null) {
			transport.setNacionalidadeCidadao(entity
					.getNacionalidade().getId());
		}

		transport.setEmailCidadao(entity.getEmail());
		transport.setNumeroNisPisPasep(entity.getNisPisPasep());
		transport.setNomeCidadao(entity.getNomeCidadao());
		transport.setNomeMaeCidadao(entity.getNomeMaeCidadao());
		transport.setNomeSocialCidadao(entity.getNomeSocial());
		transport.setNomePaiCidadao(entity.getNomePai());
		transport.setDesconheceNomePai(entity.getDesconheceNomePai());
		transport.setPortariaNaturalizacao(entity.getPortariaNaturalizacao());
		transport.setDtNaturalizacao(entity.getDataNaturalizacao());
		transport.setDtEntradaBrasil(entity.getDataEntradaBrasil());
		if (entity.getEtnia() != null) {
			transport
					.setEtnia(entity.getEtnia().getId());
		}
		if (entity.getPais() != null) {
			transport.setPaisNascimento(entity.getPais()
					.getId());
		}

		if (entity.getLocalidadeNascimentoCidadao() != null) {
			transport.setCodigoIbgeMunicipioNascimento(entity
					.getLocalidadeNascimentoCidadao().getIbge());
		}
		
		// The permanence address is always attached, even when every field in it is null.
		V321EnderecoLocalPermanenciaTransport enderecoTransport = new V321EnderecoLocalPermanenciaTransport();
		
		// The IBGE code and the UF DNE number both come from the citizen locality, so a locality
		// that is present must also have a UF.
		if (entity.getLocalidadeCidadao() != null) {
			enderecoTransport.setCodigoIbgeMunicipio(entity
					.getLocalidadeCidadao().getIbge());
			enderecoTransport.setNumeroDneUf(entity
					.getLocalidadeCidadao().getUf().getNumeroDne());
		}
		enderecoTransport.setBairro(entity.getBairro());
		enderecoTransport.setCep(entity.getCep());
		enderecoTransport.setNumero(entity.getNumeroResidencia());
		enderecoTransport.setNomeLogradouro(entity.getNomeLogradouro());
		enderecoTransport.setComplemento(entity.getComplemento());
		enderecoTransport.setPontoReferencia(entity.getPontoReferencia());
		enderecoTransport.setStSemNumero(entity.getStSemNumero());
		TipoLogradouro tipoLogradouro = entity.getTipoLogradouro();
		
		// The street type is sent by its DNE number and only when one is set.
		if (tipoLogradouro != null) {
			enderecoTransport.setTipoLogradouroNumeroDne(tipoLogradouro.getDne());
		}
		enderecoTransport.setTelefoneContato(entity.getTelefoneReferencia());
		enderecoTransport.setTelefoneResidencia(entity.getTelefoneResidencia());
		transport.setEndereco(enderecoTransport);
		
		// The shift is sent by id, only when the record has one.
		if (entity.getCdsTurno() != null) {
			transport
			.setTurno(entity.getCdsTurno().getId());
		}
		return transport;
	}

}
